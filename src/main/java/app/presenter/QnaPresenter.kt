package app.presenter

/**
 * The presenter a kind-2 SettingsDialog holds; nothing builds that kind yet.
 */
class QnaPresenter

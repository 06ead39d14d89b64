package app.screen

import androidx.lifecycle.ViewModel

class ScreenViewModel : ViewModel()

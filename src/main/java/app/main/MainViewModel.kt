package app.main

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel()

package app.util2

object DataMessage

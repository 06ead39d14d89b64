package app.data

class DetectResultPoster(val host: Any?)

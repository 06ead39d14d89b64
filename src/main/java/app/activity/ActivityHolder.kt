package app.activity

import android.content.Context
import app.data.DetectResultPoster

class ActivityHolder(val context: Context, val owner: DetectResultPoster)

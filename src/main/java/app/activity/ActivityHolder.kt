/*
 * Pairs a Context with the DetectResultPoster it belongs to.
 */
package app.activity

import android.content.Context
import util.DetectResultPoster

class ActivityHolder(val context: Context, val owner: DetectResultPoster)

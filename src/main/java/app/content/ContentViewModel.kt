/*
 * A ViewModel with no state or methods of its own.
 */
package app.content

import androidx.lifecycle.ViewModel

class ContentViewModel : ViewModel()

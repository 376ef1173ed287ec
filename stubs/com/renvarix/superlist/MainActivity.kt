// Stand-in for the Flutter host app's activity, which can't run here: a plain Activity that takes
// the widgets' launch intents.
package com.renvarix.superlist

import android.app.Activity

/**
 * An empty Activity: a widget tap that starts it opens a blank screen and runs none of the host
 * app's code.
 */
class MainActivity : Activity()

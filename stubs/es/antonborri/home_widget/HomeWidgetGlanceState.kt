// Stand-in for the home_widget Flutter plugin's Glance state (outside code that no registry
// serves): the widget's state is the home-widget preferences that the host app writes.
package es.antonborri.home_widget

import android.content.SharedPreferences

class HomeWidgetGlanceState(val preferences: SharedPreferences)

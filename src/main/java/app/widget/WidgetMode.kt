/*
 * Each mode is carried lowercased in the quick-create link, as in mode=talk.
 */
package app.widget

/**
 * What the quick create widget's buttons create.
 */
enum class WidgetMode {
    TASK,
    LIST,
    TALK,
}

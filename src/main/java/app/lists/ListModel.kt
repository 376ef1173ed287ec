package app.lists

/**
 * One of the user's lists as the host app shares it with the widgets in "allLists".
 */
data class ListModel(
    val id: String,
    val name: String,
    val emoji: String? = null,
    val imageUrl: String? = null,
)

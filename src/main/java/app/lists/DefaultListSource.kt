/*
 * Supplies the fixed Inbox and Today lists and turns the host app's list JSON into ListModel
 * values. defaultList returns the very same Inbox object that inbox() returns, so both always
 * agree.
 */
package app.lists

import org.json.JSONArray

/**
 * The built-in lists and the parser for the "allLists" JSON the host app writes.
 */
object DefaultListSource {
    private val inbox = ListModel(id = "inbox", name = "Inbox")
    private val today = ListModel(id = "today", name = "Today")

    fun inbox(): ListModel = inbox

    fun today(): ListModel = today

    fun defaultList(): ListModel = inbox

    /**
     * Reads a JSON array of objects with "id", "name" and the optional "emoji" and "imageUrl";
     * null reads as no lists.
     */
    fun parseLists(json: String?): List<ListModel> {
        // Malformed JSON, or an entry without "id" or "name", throws JSONException here, so one
        // bad entry fails the whole parse rather than being skipped. Blank emoji or imageUrl
        // values become null.
        val array = JSONArray(json ?: "[]")
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            ListModel(
                id = item.getString("id"),
                name = item.getString("name"),
                emoji = item.optString("emoji").ifEmpty { null },
                imageUrl = item.optString("imageUrl").ifEmpty { null },
            )
        }
    }
}

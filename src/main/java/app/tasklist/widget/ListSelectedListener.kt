/*
 * Tracks which list an AdapterView selection points at, keeping the chosen id in selectedListId,
 * which starts as listIdDefault. A selection maps its position into allLists, and an empty
 * selection falls back to the default list.
 */
package app.tasklist.widget

import app.lists.DefaultListSource
import app.lists.ListModel
import android.util.Log
import android.view.View
import android.widget.AdapterView

class ListSelectedListener(
    private val allLists: List<ListModel>,
    private val listIdDefault: String
) : AdapterView.OnItemSelectedListener {

    var selectedListId = listIdDefault
        private set

    override fun onItemSelected(
        parent: AdapterView<*>?, view: View?,
        position: Int, id: Long
    ) {
        // The position indexes allLists directly, so the adapter must show the same lists in the
        // same order, or the lookup picks the wrong list or goes out of range.
        val listModel = allLists[position]
        selectedListId = listModel.id
        Log.e(TAG, "Selected list: $listModel")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // If listIdDefault no longer matches any entry, the id of DefaultListSource's default list
        // is used instead.
        val listModel = allLists.find { it.id == listIdDefault } ?: DefaultListSource.defaultList()
        selectedListId = listModel.id
        Log.e(TAG, "Nothing selected: $listModel")
    }

    private val TAG = "ListModelSelectedListener"

}

/*
 * Array adapter that shows each ListModel by its name, in both the closed view and the drop-down
 * rows, instead of the text ArrayAdapter would build by default.
 */
package app.tasklist.widget

import app.lists.ListModel
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class TaskListAdapter(
    context: Context,
    resource: Int,
    objects: List<ListModel>
) : ArrayAdapter<ListModel>(context, resource, objects) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast below assumes the resource layout is a TextView at its root, as the superclass
        // view is reused as is.
        val dropDownView = super.getDropDownView(position, convertView, parent)

        // The item is taken as present because the position comes from this adapter's own range.
        val list = getItem(position)!!
        (dropDownView as TextView).text = list.name

        return dropDownView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        val list = getItem(position)!!
        (view as TextView).text = list.name

        return view
    }
}

package app.widget

import android.net.Uri
import android.util.Log
import app.lists.DefaultListSource
import app.lists.ListModel

object WidgetUriBuilder {
    private val tag: String? = WidgetUriBuilder::class.simpleName

    fun buildUri(
        scheme: String = "superlist",
        host: String = "app",
        path: String,
        kind: String,
        params: Map<String, Any> = emptyMap(),
    ): Uri {
        val builder = Uri
            .parse("$scheme://$host/$path")
            .buildUpon()

        // Each value is turned into text with toString. Keys are not deduplicated, so a params key
        // named kind would appear twice.
        params.forEach { (k, v) ->
            builder.appendQueryParameter(k, v.toString())
        }

        // Ensure homeWidget param is included
        builder.appendQueryParameter("homeWidget", "true")
        builder.appendQueryParameter("kind", kind)

        val uri = builder.build()
        Log.d(tag, "Route: $uri")

        return uri
    }

    fun appRoute(
        kind: String,
    ): Uri {
        return buildUri(path = "", kind = kind)
    }

    private fun listRoute(
        listId: String,
        kind: String,
        params: Map<String, Any>,
    ): Uri {
        return buildUri(path = "lists/$listId", kind = kind, params = params)
    }

    fun forListModel(
        listModel: ListModel,
        createNewTask: Boolean,
        kind: String,
    ): Uri {
        val params = mapOf<String, Any>("createNewTask" to createNewTask.toString())

        // The when branches compare by equality, so they match only models equal to what
        // DefaultListSource returns.
        return when (listModel) {
            DefaultListSource.inbox() ->
                buildUri(path = "inbox", kind = kind, params = params)

            DefaultListSource.today() ->
                buildUri(path = "today", kind = kind, params = params)

            else ->
                listRoute(listId = listModel.id, kind = kind, params = params)
        }
    }

    fun quickCreateRoute(
        mode: WidgetMode,
        kind: String,
    ): Uri {
        // There is no else branch, so a new WidgetMode value fails to compile until it is given a
        // mode parameter value.
        val modeValue = when (mode) {
            WidgetMode.TASK -> "task"
            WidgetMode.LIST -> "list"
            WidgetMode.TALK -> "talk"
        }
        return buildUri(
            path = "quick-create",
            kind = kind,
            params = mapOf("mode" to modeValue)
        )
    }
}

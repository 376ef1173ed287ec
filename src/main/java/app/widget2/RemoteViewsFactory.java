/*
 * Builds a RemoteViews through a shared singleton, passing package name, layout id and root view
 * id straight through.
 */
package app.widget2;

import android.widget.RemoteViews;

public final class RemoteViewsFactory {
    public static final RemoteViewsFactory INSTANCE = new RemoteViewsFactory();

    public final RemoteViews createRemoteViews(String packageName, int layoutId, int viewId){
        return new RemoteViews(packageName,layoutId,viewId);
    }
}

/*
 * Turns an asynchronous result into a channel reply: success puts the ChildMessage first in the
 * shared results list and sends that whole list, and failure sends only the list built by
 * Messages.wrapError.
 */
package app.resultlist;

import java.util.ArrayList;

import io.flutter.plugin.common.BasicMessageChannel;

public class ChildPrependCallbackThree implements Messages.Result {
    public final ArrayList results;
    public final BasicMessageChannel.Reply<Object> callback;

    public ChildPrependCallbackThree(ArrayList results, BasicMessageChannel.Reply<Object> callback) {
        this.results = results;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((Messages.ChildMessage) o);
    }

    @Override
    public void onFailure(Throwable error) {
        // The error is sent in a separate list, and results is left unchanged on this path.
        ArrayList errors = Messages.wrapError(error);
        callback.reply(errors);
    }

    @SuppressWarnings("unchecked")
    public void addFirstAndNotify(Messages.ChildMessage data) {
        results.add(0, data);
        callback.reply(results);
    }
}

/*
 * Answers a channel when a void call finishes: success sends the shared results list with null
 * added at the front, and failure sends the list built by Messages.wrapError.
 */
package app.resultlist;

import java.util.ArrayList;

import io.flutter.plugin.common.BasicMessageChannel;

public class EmptyPrependCallbackSeven implements Messages.VoidResult {
    public final ArrayList results;
    public final BasicMessageChannel.Reply<Object> callback;

    public EmptyPrependCallbackSeven(ArrayList results, BasicMessageChannel.Reply<Object> callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // null fills the first slot as the empty result, so [a] becomes [null, a].
        results.add(0, null);
        callback.reply(results);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.reply(errors);
    }
}

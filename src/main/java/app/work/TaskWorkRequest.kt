/*
 * Work request built through its own Builder, whose build step rejects backoff criteria on jobs
 * that need the device idle. create builds one with default settings for a worker class.
 */
package app.work

class TaskWorkRequest(builder: Builder) : WorkRequest(builder.id(), builder.workSpec(), builder.tags()) {

    class Builder(workerClass: Class<*>) :
        WorkRequest.Builder<Builder, TaskWorkRequest>(workerClass) {

        override fun self() = this

        override fun buildInternal(): TaskWorkRequest {
            // For example, backoff criteria set together with requiresDeviceIdle true makes build
            // throw IllegalArgumentException with this message.
            require(!backoffCriteriaSet() || !workSpec().constraints.requiresDeviceIdle()) {
                "Cannot set backoff criteria on an idle mode job"
            }
            return TaskWorkRequest(this)
        }
    }

    companion object {
        @JvmStatic
        fun create(workerClass: Class<*>): TaskWorkRequest {
            return Builder(workerClass).build()
        }
    }
}

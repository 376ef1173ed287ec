/*
 * Holds what a scheduled work item needs and builds it through a self-typed builder, so each
 * setter returns the concrete builder for chaining. The builder creates a random id, a WorkSpec
 * keyed by that id and the worker's class name, and a tag set that starts with that class name.
 * Subclasses must return this from self() and read these values through the accessors in
 * buildInternal.
 */
package app.work

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A unit of work for a worker class: its id, its WorkSpec and its tags.
 */
abstract class WorkRequest(val id: UUID, val workSpec: WorkSpec, val tags: Set<String>) {

    abstract class Builder<B : Builder<B, W>, W : WorkRequest>(workerClass: Class<*>) {
        private val id = UUID.randomUUID()
        private val workSpec = WorkSpec(id.toString(), workerClass.name)
        private val tags = mutableSetOf(workerClass.name)
        private var backoffCriteriaSet = false

        fun id(): UUID = id

        fun workSpec(): WorkSpec = workSpec

        fun tags(): Set<String> = tags

        fun backoffCriteriaSet(): Boolean = backoffCriteriaSet

        abstract fun self(): B

        abstract fun buildInternal(): W

        fun build(): W = buildInternal()

        fun setConstraints(constraints: Constraints): B {
            workSpec.constraints = constraints
            return self()
        }

        /**
         * Records that backoff was set explicitly and converts the delay to milliseconds, so 30
         * seconds is stored as 30000.
         */
        fun setBackoffCriteria(policy: BackoffPolicy, delay: Long, unit: TimeUnit): B {
            backoffCriteriaSet = true
            workSpec.backoffPolicy = policy
            workSpec.setBackoffDelayDuration(unit.toMillis(delay))
            return self()
        }
    }
}

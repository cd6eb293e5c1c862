/*
 * Declares a data-access contract with no implementation here. Its operations take a String id,
 * tag or name, a WorkSpec, a Long time, an Int limit or value, or nothing at all. They return
 * WorkSpec lists, Int results, nullable single lookups and one Flow<Boolean>. Callers depend only
 * on these signatures, so each implementation decides how every query is answered.
 */
package androidx.work.impl.model

import android.annotation.SuppressLint
import kotlinx.coroutines.flow.Flow
import unnamed.WorkInfoItem

/**
 * Data access for [WorkSpec] rows.
 */
@SuppressLint("UnknownNullness")
interface b {
    fun A(id: String, value: Int)

    fun B(limit: Int): List<WorkSpec>

    fun C(): Int

    fun a(id: String)

    fun b(workSpec: WorkSpec)

    fun c(id: String)

    fun d(id: String, time: Long): Int

    fun e(id: String): List<WorkSpec.b>

    fun f(): Flow<Boolean>

    fun g(time: Long): List<WorkSpec>

    fun h(limit: Int): List<WorkSpec>

    fun i(id: String, value: Int)

    fun j(workSpec: WorkSpec)

    fun k(state: WorkInfoItem.State, id: String): Int

    fun l(): List<WorkSpec>

    fun m(id: String, output: androidx.work.c)

    fun n(id: String, time: Long)

    fun o(): List<WorkSpec>

    fun p(name: String): List<String>

    fun q(): List<WorkSpec>

    fun r(id: String): WorkInfoItem.State?

    fun s(id: String): WorkSpec?

    fun t(id: String): Int

    fun u(tag: String): List<WorkSpec.c>

    fun v(id: String): Int

    fun w(tag: String): List<String>

    fun x(id: String): List<androidx.work.c>

    fun y(id: String): Int

    fun z(): Int
}

/*
 * Adds operator shortcuts to data-binding observable holders. invoke() reads the held value. ++
 * and -- write value±1 back into the same holder and return that holder. inc(max) and dec(min)
 * clamp the stepped value to a bound. Every writer goes through set(), so the holder changes in
 * place and its listeners are notified. ObservableInt is not imported from androidx, so it
 * resolves to this package's ObservableField<Int?> subclass, which is why its reads are nullable
 * and its writers handle null.
 */
package net.garlevel.hbt_wallet.extentions

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableLong
import androidx.databinding.ObservableShort
import kotlin.math.max
import kotlin.math.min

/**
 * The result is Int? because the local ObservableInt holds a nullable value.
 */
operator fun ObservableInt.invoke(): Int? = get()
operator fun ObservableByte.invoke(): Byte = get()
operator fun ObservableChar.invoke(): Char = get()
operator fun ObservableLong.invoke(): Long = get()
operator fun ObservableShort.invoke(): Short = get()
operator fun ObservableFloat.invoke(): Float = get()
operator fun ObservableDouble.invoke(): Double = get()
operator fun ObservableBoolean.invoke(): Boolean = get()

/**
 * The !! makes ++ throw NullPointerException when the held value is null.
 */
operator fun ObservableInt.inc(): ObservableInt {
    set(get()!! + 1)
    return this
}

operator fun ObservableByte.inc(): ObservableByte {
    set((get() + 1).toByte())
    return this
}

/**
 * Char plus 1 gives the next code point, for example 'a' becomes 'b'.
 */
operator fun ObservableChar.inc(): ObservableChar {
    set(get() + 1)
    return this
}

operator fun ObservableLong.inc(): ObservableLong {
    set(get() + 1)
    return this
}

operator fun ObservableShort.inc(): ObservableShort {
    set((get() + 1).toShort())
    return this
}

operator fun ObservableFloat.inc(): ObservableFloat {
    set(get() + 1f)
    return this
}

operator fun ObservableDouble.inc(): ObservableDouble {
    set(get() + 1f)
    return this
}

/**
 * min lowers the result to max. With max 10, a value of 9 becomes 10, 10 stays 10, and 15 drops to
 * 10.
 */
fun ObservableInt.inc(max: Int): ObservableInt {
    set(min(get()!! + 1, max))
    return this
}

/**
 * The narrowing to Byte happens before clamping. At 127 the sum wraps to -128, and min(-128, max)
 * then keeps -128.
 */
fun ObservableByte.inc(max: Byte): ObservableByte {
    set(min((get() + 1).toByte(), max))
    return this
}

fun ObservableChar.inc(max: Char): ObservableChar {
    set(min(get() + 1, max))
    return this
}

fun ObservableLong.inc(max: Long): ObservableLong {
    set(min(get() + 1, max))
    return this
}

fun ObservableShort.inc(max: Short): ObservableShort {
    set(min((get() + 1).toShort(), max))
    return this
}

fun ObservableFloat.inc(max: Float): ObservableFloat {
    set(min(get() + 1, max))
    return this
}

fun ObservableDouble.inc(max: Double): ObservableDouble {
    set(min(get() + 1, max))
    return this
}

/**
 * The safe call means a null value is written back as null instead of throwing. This differs from
 * ++, which uses !!.
 */
operator fun ObservableInt.dec(): ObservableInt {
    set(get()?.minus(1))
    return this
}

operator fun ObservableByte.dec(): ObservableByte {
    set((get() - 1).toByte())
    return this
}

operator fun ObservableChar.dec(): ObservableChar {
    set(get() - 1)
    return this
}

operator fun ObservableLong.dec(): ObservableLong {
    set(get() - 1)
    return this
}

operator fun ObservableShort.dec(): ObservableShort {
    set((get() - 1).toShort())
    return this
}

operator fun ObservableFloat.dec(): ObservableFloat {
    set(get() - 1f)
    return this
}

operator fun ObservableDouble.dec(): ObservableDouble {
    set(get() - 1f)
    return this
}

/**
 * max raises the result to min. With min 0, a value of 1 becomes 0, 0 stays 0, and -5 rises to 0.
 * A null value throws because of !!.
 */
fun ObservableInt.dec(min: Int): ObservableInt {
    set(max(get()!! - 1, min))
    return this
}

fun ObservableByte.dec(min: Byte): ObservableByte {
    set(max((get() - 1).toByte(), min))
    return this
}

fun ObservableChar.dec(min: Char): ObservableChar {
    set(max(get() - 1, min))
    return this
}

fun ObservableLong.dec(min: Long): ObservableLong {
    set(max(get() - 1, min))
    return this
}

fun ObservableShort.dec(min: Short): ObservableShort {
    set(max((get() - 1).toShort(), min))
    return this
}

fun ObservableFloat.dec(min: Float): ObservableFloat {
    set(max(get() - 1, min))
    return this
}

fun ObservableDouble.dec(min: Double): ObservableDouble {
    set(max(get() - 1, min))
    return this
}

// kotlin.math has no min/max for Char, Byte and Short
private fun min(a: Char, b: Char): Char = if (a > b) b else a

/**
 * Callers above pick these private overloads for Char, Byte and Short arguments. Int, Long, Float
 * and Double arguments go to kotlin.math.
 */
private fun max(a: Char, b: Char): Char = if (a < b) b else a

private fun max(a: Byte, b: Byte): Byte = if (a < b) b else a

private fun max(a: Short, b: Short): Short = if (a < b) b else a

private fun min(a: Byte, b: Byte): Byte = if (a > b) b else a

private fun min(a: Short, b: Short): Short = if (a > b) b else a

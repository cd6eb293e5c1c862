/*
 * Re-exposes values of HG1 under numbered alias names, where keyAlias14 repeats keyAlias07 and
 * keyAlias25 and keyAlias26 repeat keyAlias01.
 */
package unnamed

object KeyConstants {
    val keyAlias01 = HG1.o
    val keyAlias02 = HG1.c
    val keyAlias03 = HG1.d
    val keyAlias04 = HG1.m
    val keyAlias05 = HG1.w
    val keyAlias06 = HG1.h
    val keyAlias07 = HG1.f
    val keyAlias08 = HG1.b
    val keyAlias09 = HG1.a
    val keyAlias10 = HG1.u
    val keyAlias11 = HG1.t
    val keyAlias12 = HG1.z
    val keyAlias13 = HG1.y
    val keyAlias14 = keyAlias07
    val keyAlias15 = HG1.p
    val keyAlias16 = HG1.D
    val keyAlias17 = HG1.C
    val keyAlias18 = HG1.q
    val keyAlias19 = HG1.r
    val keyAlias20 = HG1.v
    val keyAlias21 = HG1.x
    val keyAlias22 = HG1.e
    val keyAlias23 = HG1.A
    val keyAlias24 = HG1.B
    /**
     * Object properties initialize from top to bottom, so an alias that copies another alias must
     * be declared after it.
     */
    val keyAlias25 = keyAlias01
    val keyAlias26 = keyAlias25
    val keyAlias27 = HG1.l
    val keyAlias28 = HG1.k
    val keyAlias29 = HG1.j
    val keyAlias30 = HG1.n
    val keyAlias31 = HG1.g
    val keyAlias32 = HG1.i
    val keyAlias33 = HG1.s
    val keyAlias34 = HG1.E
    val keyAlias35 = HG1.F
}

/*
 * Holds ten Long values and, for two separate roles, picks one per enabled/checked combination,
 * returning it wrapped in nN as composition state. Method b chooses among fields c, d, e, f, and
 * method a among g, h, i, j, in the order enabled-checked, enabled-unchecked, disabled-checked,
 * disabled-unchecked. Fields a and b are not used for selection but do count in equals and
 * hashCode.
 */
package unnamed

class d70(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Long,
    @JvmField val g: Long,
    @JvmField val h: Long,
    @JvmField val i: Long,
    @JvmField val j: Long
) {

    fun a(enabled: Boolean, checked: Boolean, composer: Composer): Ks1<nN> {
        composer.N(-1491563694)
        // For example, enabled=false and checked=true selects field i, while enabled=true and
        // checked=false selects h.
        val color = if (enabled) (if (checked) g else h) else (if (checked) i else j)
        val state: Ks1<nN> = I1.o(nN(color), composer)
        composer.F()
        return state
    }

    fun b(enabled: Boolean, checked: Boolean, composer: Composer): Ks1<nN> {
        composer.N(1575395620)
        val color = if (enabled) (if (checked) c else d) else (if (checked) e else f)
        val state: Ks1<nN> = I1.o(nN(color), composer)
        composer.F()
        return state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null) {
            val otherClass = other.javaClass
            // This requires an exact class match rather than an is-check, so a subclass instance
            // is never equal. Each field is compared with nN.c.
            if (d70::class.java == otherClass) {
                val that = other as d70
                if (!nN.c(a, that.a)) {
                    return false
                }
                if (!nN.c(b, that.b)) {
                    return false
                }
                if (!nN.c(c, that.c)) {
                    return false
                }
                if (!nN.c(d, that.d)) {
                    return false
                }
                if (!nN.c(e, that.e)) {
                    return false
                }
                if (!nN.c(f, that.f)) {
                    return false
                }
                if (!nN.c(g, that.g)) {
                    return false
                }
                if (!nN.c(h, that.h)) {
                    return false
                }
                if (!nN.c(i, that.i)) {
                    return false
                }
                if (!nN.c(j, that.j)) {
                    return false
                }
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash starts from field a times 31. xK.b then folds in fields b through i with the
        // running value and 31, and j's hash is added last.
        val start = a.hashCode() * 31
        val withB = xK.b(b, start, 31)
        val withC = xK.b(c, withB, 31)
        val withD = xK.b(d, withC, 31)
        val withE = xK.b(e, withD, 31)
        val withF = xK.b(f, withE, 31)
        val withG = xK.b(g, withF, 31)
        val withH = xK.b(h, withG, 31)
        val withI = xK.b(i, withH, 31)
        return j.hashCode() + withI
    }
}

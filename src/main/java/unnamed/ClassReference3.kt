/*
 * Subclass of ClassReferenceBase that hands its Java class to the base and adds nothing.
 */
package unnamed

class ClassReference3(
    jClass: Class<*>
) : ClassReferenceBase(jClass)

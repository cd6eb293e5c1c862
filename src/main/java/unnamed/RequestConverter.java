/*
 * Single-method contract that turns a JsValue into a JsScope.
 */
package unnamed;

public interface RequestConverter {
    JsScope convert(JsValue jsValue);
}

/*
 * Converts plain Java values and Entity trees into JsValue objects, recursing through maps, lists
 * and statement children so that nested structures convert depth-first. The two entry points map
 * absence differently: a null object becomes JsValue.NULL, while a null entity becomes
 * JsValue.UNDEFINED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter {
    public static JsValue fromObject(Object obj) {
        if (obj == null) {
            return JsValue.NULL;
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        // Double, Long and Integer all become a double NumberValue, so Long values above 2^53 lose
        // precision; other numeric types such as Float reach the final exception.
        if (obj instanceof Double) {
            return new NumberValue(((Double) obj).doubleValue());
        }
        if (obj instanceof Long) {
            return new NumberValue(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new NumberValue(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BooleanValue((Boolean) obj);
        }
        if (obj instanceof Map) {
            ObjectValue objectValue = new ObjectValue();
            Map map = (Map) obj;
            for (Object next : map.keySet()) {
                // The value is converted before the key is checked, so an unsupported value under
                // a null key still throws even though that entry is skipped. Non-String keys go
                // through toString, so key 1 becomes "1".
                JsValue fromObject = fromObject(map.get(next));
                if (next != null) {
                    if (!(next instanceof String)) {
                        next = next.toString();
                    }
                    objectValue.put((String) next, fromObject);
                }
            }
            return objectValue;
        } else if (obj instanceof List) {
            ArrayValue arrayValue = new ArrayValue();
            for (Object next2 : (List) obj) {
                arrayValue.add(fromObject(next2));
            }
            return arrayValue;
        } else {
            throw new IllegalArgumentException("Invalid value type");
        }
    }

    public static JsValue fromEntity(Entity entity) {
        if (entity == null) {
            return JsValue.UNDEFINED;
        }
        switch (entity.getType()) {
            // A STRING entity without a value maps to the shared EMPTY constant, whereas NUMBER
            // and BOOLEAN entities without a value wrap null in their own types.
            case STRING:
                if (entity.hasStringValue()) {
                    return new StringValue(entity.getStringValue());
                }
                return JsValue.EMPTY;
            case NUMBER:
                if (!entity.hasNumberValue()) {
                    return new NumberValue((Double) null);
                }
                double numberValue = entity.getNumberValue();
                return new NumberValue(Double.valueOf(numberValue));
            case BOOLEAN:
                if (entity.hasBooleanValue()) {
                    return new BooleanValue(entity.getBooleanValue());
                }
                return new BooleanValue((Boolean) null);
            case STATEMENT:
                // Children convert recursively in their original order, and the statement keeps
                // the entity's name.
                List<Entity> children = entity.getChildren();
                ArrayList arrayList = new ArrayList();
                for (Entity fromEntity : children) {
                    arrayList.add(fromEntity(fromEntity));
                }
                String name = entity.getName();
                return new StatementValue(name, arrayList);
            case UNKNOWN:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
            default:
                throw new IllegalStateException("Invalid entity: " + entity);
        }
    }
}

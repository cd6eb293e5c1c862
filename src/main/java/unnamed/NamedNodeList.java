/*
 * Named singly linked list whose toString prints name{key=value, ...}, starting after the empty
 * head sentinel and leaving out "key=" where a key is null.
 */
package unnamed;

import java.util.Arrays;

/**
 * A linked list of named nodes.
 */
public final class NamedNodeList {
    
    public static class Node {
        public Node next;
        public String key;
        public Object value;
    }
    
    public final static class HeadNode extends Node {
    }
    
    public final String name;
    
    public final Node head = new Node();
    
    /**
     * A fresh list's tail is its head, so a new list prints as name{}.
     */
    public Node tail = head;
    
    /**
     * @param name The name of the list.
     */
    public NamedNodeList(String name) {
        this.name = name;
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(name).append('{');
        String separator = "";
        Node node = head.next;
        while (node != null) {
            Object value = node.value;
            boolean isHead = node instanceof HeadNode;
            sb.append(separator);
            String key = node.key;
            if (key != null) {
                sb.append(key).append('=');
            }
            if (value != null && value.getClass().isArray()) {
                // Wrapping the array in a one-element Object[] lets deepToString print primitive
                // arrays too. The outer brackets are then cut off, so int[]{1, 2} prints as [1,
                // 2].
                String arrayString = Arrays.deepToString(new Object[]{value});
                sb.append(arrayString, 1, arrayString.length() - 1);
            } else {
                sb.append(value);
            }
            separator = ", ";
            node = node.next;
        }
        return sb.append('}').toString();
    }
}

/*
 * Pairs a value with a ValueType tag that is fixed at construction, while setValue replaces the
 * value without checking it against the tag.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.common.ValueType;

public class TypedValue {
    Object value;
    ValueType valueType;

    public TypedValue(ValueType value, Object data) {
        valueType = value;
        setValue(data);
    }

    public ValueType getValueType() {
        return valueType;
    }

    public void setValue(Object data) {
        value = data;
    }

    public Object getValue() {
        return value;
    }
}

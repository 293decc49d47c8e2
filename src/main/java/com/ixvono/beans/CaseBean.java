/*
 * Holds one case of a choice: a value and a to target, both written as XML attributes of a case
 * element. Unlike the other beans here it does not extend AbstractWorkFlowBean, so it has no id,
 * name or handler.
 */
package com.ixvono.beans;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

@XStreamAlias(value = "case")
public class CaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @XStreamAsAttribute
    @XStreamAlias(value = "value")
    private String value;
    @XStreamAsAttribute
    @XStreamAlias(value = "to")
    private String to;

    public CaseBean() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Prints as {value=..,to=..}, with null for any unset field.
     */
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append("value=").append(value)
                .append(",to=").append(to)
                .append("}")
                .toString();
    }
}

/*
 * Common base for the workflow XML beans. It holds id, name and handler, which XStream writes as
 * attributes of the element once it reads these annotations. Subclasses add their own fields and
 * wrap super.toString() in braces with them.
 */
package com.ixvono.beans;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

public abstract class AbstractWorkFlowBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @XStreamAsAttribute
    @XStreamAlias(value = "id")
    private String id;
    @XStreamAsAttribute
    @XStreamAlias(value = "name")
    private String name;
    @XStreamAsAttribute
    @XStreamAlias(value = "handler")
    private String handler;

    public AbstractWorkFlowBean() {
    }

    /**
     * Goes through the setters, so a subclass that overrides setId or setName also sees these
     * values.
     */
    public AbstractWorkFlowBean(String id, String name) {
        setId(id);
        setName(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    /**
     * Prints id=..,name=..,handler=.. without braces. StringBuffer.append prints a null field as
     * the text null.
     */
    public String toString() {
        return new StringBuffer()
                .append("id=").append(id)
                .append(",name=").append(name)
                .append(",handler=").append(handler)
                .toString();
    }
}

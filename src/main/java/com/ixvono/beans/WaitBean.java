/*
 * XStream-mapped model of a "wait" XML element in a workflow definition. Its five string settings
 * are read and written as attributes of that element, while id and name are kept by the
 * superclass.
 */
package com.ixvono.beans;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias(value = "wait")
public class WaitBean extends AbstractWorkFlowBean {
    private static final long serialVersionUID = 1L;

    /**
     * Each field below maps to an XML attribute rather than a child element, so it holds one flat
     * string. A missing attribute leaves the field null.
     */
    @XStreamAsAttribute
    @XStreamAlias(value = "code")
    private String code;
    @XStreamAsAttribute
    @XStreamAlias(value = "waitEvents")
    private String waitEvents;
    @XStreamAsAttribute
    @XStreamAlias(value = "to")
    private String to;
    @XStreamAsAttribute
    @XStreamAlias(value = "cancelEvent")
    private String cancelEvent;
    @XStreamAsAttribute
    @XStreamAlias(value = "cancel")
    private String cancel;

    public WaitBean() {
        super();
    }

    /**
     * Stores the code after the superclass constructor has taken id and name. The other attributes
     * stay null until their setters run.
     */
    public WaitBean(String code, String id, String name) {
        super(id,name);
        setCode(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWaitEvents() {
        return waitEvents;
    }

    public void setWaitEvents(String waitEvents) {
        this.waitEvents = waitEvents;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCancelEvent() {
        return cancelEvent;
    }

    public void setCancelEvent(String cancelEvent) {
        this.cancelEvent = cancelEvent;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    /**
     * Null attributes print as the text null, and the superclass text is nested inside the outer
     * braces.
     */
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append(super.toString())
                .append(",code=").append(code)
                .append(",waitEvents=").append(waitEvents)
                .append(",to=").append(to)
                .append(",cancelEvent=").append(cancelEvent)
                .append(",cancel=").append(cancel)
                .append("}")
                .toString();
    }
}

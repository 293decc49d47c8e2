/*
 * Maps a transition element: the inherited id, name and handler plus event, guard and to, all as
 * XML attributes. StateBean holds these as its repeated transition children, and toString nests
 * the base fields in braces with the three of its own.
 */
package com.ixvono.beans;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias(value = "transition")
public class TransitionBean extends AbstractWorkFlowBean {
    private static final long serialVersionUID = 1L;

    @XStreamAsAttribute
    @XStreamAlias(value = "event")
    private String event;
    @XStreamAsAttribute
    @XStreamAlias(value = "guard")
    private String guard;
    @XStreamAsAttribute
    @XStreamAlias(value = "to")
    private String to;

    public TransitionBean() {
        super();
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getGuard() {
        return guard;
    }

    public void setGuard(String guard) {
        this.guard = guard;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Prints as {id=..,name=..,handler=..,event=..,guard=..,to=..}, with null for unset fields.
     */
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append(super.toString())
                .append(",event=").append(event)
                .append(",guard=").append(guard)
                .append(",to=").append(to)
                .append("}")
                .toString();
    }
}

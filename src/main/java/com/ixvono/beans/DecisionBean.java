/*
 * XStream-mapped model of a "decision" XML element in a workflow definition, with id and name kept
 * by the superclass and the case children held as a list.
 */
package com.ixvono.beans;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "decision")
public class DecisionBean extends AbstractWorkFlowBean {
    private static final long serialVersionUID = 1L;

    /**
     * Implicit collection: each CaseBean is written as a repeated "case" child directly under
     * "decision", with no wrapping list element.
     */
    @XStreamImplicit
    @XStreamAlias(value = "case")
    private List<CaseBean> cases;
    public DecisionBean() {
        super();
    }

    public DecisionBean(String id, String name) {
        super(id,name);
    }
    public List<CaseBean> getCases() {
        return cases;
    }

    public void setCases(List<CaseBean> cases) {
        this.cases = cases;
    }

    public String toString() {
        return "{"+super.toString()+",cases="+cases+"}";
    }
}

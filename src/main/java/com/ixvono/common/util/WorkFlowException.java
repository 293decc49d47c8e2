package com.ixvono.common.util;

public class WorkFlowException  extends  RuntimeException{

	public WorkFlowException() {
		super();
	}
	
    /**
     * Constructs a <code>WorkFlowException</code> with the specified detail message.
     *
     * @param   s   the detail message.
     */
    public WorkFlowException(String s) {
        super(s);
    }

}

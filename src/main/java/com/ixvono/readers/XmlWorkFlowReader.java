/*
 * Reads a workflow definition from XML into a WorkFlowBean.
 */
package com.ixvono.readers;

import com.ixvono.beans.AbstractWorkFlowBean;
import com.ixvono.beans.CaseBean;
import com.ixvono.beans.DecisionBean;
import com.ixvono.beans.StateBean;
import com.ixvono.beans.TransitionBean;
import com.ixvono.beans.WorkFlowBean;

import java.io.IOException;
import java.io.InputStream;

public class XmlWorkFlowReader {
	
	private XmlReader xmlReader = new XmlReader();
	
	public XmlWorkFlowReader() {
		// Registering the bean classes processes their XStream annotations and lets them pass
		// XStream's type security.
		xmlReader.processAnnotations(
				AbstractWorkFlowBean.class,
				WorkFlowBean.class,
				StateBean.class,
				TransitionBean.class,
				DecisionBean.class,
				CaseBean.class				
		);
	}
	
	public WorkFlowBean read(InputStream inputStream) throws IOException {
		// The underlying reader closes the stream when it is done.
		return xmlReader.read(inputStream);
	}

}

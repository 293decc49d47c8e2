/*
 * Maps a bean-name property onto the inherited target-bean property, adding no state of its own.
 */
package org.springmodules.workflow.jbpm31;

public class JbpmHandler extends JbpmHandlerProxy{
	
	public String getBeanName(){
		return super.getTargetBean();
	}
	
	public void setBeanName(String beanName){
		super.setTargetBean(beanName);
	}	
}

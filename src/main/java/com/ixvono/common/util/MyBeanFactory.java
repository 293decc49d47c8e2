/*
 * Base class that lets code run from jBPM fetch Spring beans. retrieveBeanFactory finds the shared
 * factory through JbpmFactoryLocator, and lookupBean uses it to return a named bean checked
 * against a class loaded once by name.
 */
package com.ixvono.common.util;

import com.privavel.dao.ibatis.PrivaVelDAO;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.access.BeanFactoryLocator;
import org.springframework.beans.factory.access.BeanFactoryReference;
import org.springmodules.workflow.jbpm31.JbpmFactoryLocator;

public abstract class MyBeanFactory {

	private final static String factoryKey = "";

	/**
	 * 获取spring的bean factory <br>
	 * 把spring上下文中的数据，给jbpm用
	 */
	protected BeanFactory retrieveBeanFactory() {
		BeanFactoryLocator bfl = new JbpmFactoryLocator();
		BeanFactoryReference bfr = bfl.useBeanFactory(PrivaVelDAO.A_B_C_D("kdsoHkibbo\u0080znzha\u007f"));
		// Fails at once with IllegalArgumentException instead of returning null, so lookupBean
		// never works on a missing factory.
		if (bfr == null) {
			throw new IllegalArgumentException(PrivaVelDAO.A_B_C_D("oo#bbeiBjk\u007fe\u007fu/j\u0080e}x5ayt~l;qze$vCRPaLLAOP]YKYEBB"));
		}
		return bfr.getFactory();
	}

	static Class beanClass;

	/**
	 * 从spring上下文中取得bean实例<br>
	 * 把spring上下文中的数据，给jbpm用
	 */
	protected Object lookupBean(String beanName) {
		BeanFactory factory = retrieveBeanFactory();

		// The class is loaded on the first lookup and then reused by every later call; an unknown
		// class name surfaces as NoClassDefFoundError.
		if (beanClass == null) {
			try {
				beanClass = Class.forName(PrivaVelDAO.A_B_C_D("dop.n~qigg%idada\u007f@|~aqerz{\u0080i3U`}UINNmEIDEM"));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return factory.getBean(beanName, beanClass);

	}

}

/*
 * Base for Spring beans that work with a jBPM configuration. It holds the configuration through a
 * setter, fails initialization when none was injected, and offers a static helper that maps a jBPM
 * exception caused by Hibernate onto Spring's data access exceptions.
 */
package org.springmodules.workflow.jbpm31;

import com.privavel.dao.ibatis.PrivaVelDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.jbpm.JbpmConfiguration;
import org.jbpm.JbpmException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

public class JbpmAccessor implements InitializingBean{
	
	protected final Log logger = LogFactory.getLog(getClass());
	protected JbpmConfiguration jbpmConfiguration;
	
	public void afterPropertiesSet()throws Exception {
		// Spring calls afterPropertiesSet after injection, so a missing configuration stops the
		// bean from starting with IllegalArgumentException.
		if(jbpmConfiguration == null)
			throw new IllegalArgumentException(PrivaVelDAO.A_B_C_D("kdsoHkibbo\u0080znzha\u007f2\u0080ghb7v~:j\u007fi"));
	}
	
	public static RuntimeException convertJbpmException(JbpmException ex){
		if(ex.getCause() instanceof HibernateException){
			// Only the direct cause is inspected; any other exception is returned unchanged.
			return SessionFactoryUtils.convertHibernateAccessException((HibernateException)ex.getCause());
		}
		return ex;
	}

	public JbpmConfiguration getJbpmConfiguration() {
		return jbpmConfiguration;
	}

	public void setJbpmConfiguration(JbpmConfiguration jbpmConfiguration) {
		this.jbpmConfiguration = jbpmConfiguration;
	}
}

/*
 * Handles requests that edit the nodes of a process definition kept in the HTTP session, choosing
 * one handler per node type from the second character of the node ID. Every handler reads the
 * action parameter and then does one of three things: creates a node, loads one for display, or
 * copies submitted fields onto an existing one. A created node goes into the session definition's
 * node collection, and its ID is written straight back to the response with no forward. Load and
 * save put the node into a request attribute and forward to a page chosen by node type. The
 * session must already hold the definition, because each handler reads the definition's ID before
 * doing anything else.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.Node;
import com.ixvono.common.beans.ProcessDefinition;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

/**
 * 维护节点的Action。包括：任务环节、起始环节、终止环节、路由环节、合并环节、子流程环节。
 *
 */

public class ProcessDefineNodeAction extends ProcessDefineBaseAction {
	/**
	 * Routes one request. An action value equal to the first key below goes straight to the
	 * forward of that same key, without reading a node ID. Otherwise the second character of the
	 * node ID picks the handler: for example, ID "NT01" gives 'T' and so performTaskNode. Any
	 * exception that escapes a handler is logged with the class name and the exception text, and
	 * the user is sent to the mapping's input page.
	 */
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String strShowJsp = request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO
				.A_B_C_D("")
				: request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));

		// This check has to come first, because that request may carry no node ID at all, and the
		// lines below read one.
		if ((strShowJsp != null)
				&& (strShowJsp.equals(PrivaVelDAO.A_B_C_D("cndnp")))) {
			return mapping.findForward(PrivaVelDAO.A_B_C_D("cndnp"));
		}

		// The same node ID parameter is read again inside every handler, both to build and to look
		// up nodes.
		String strNodeID = request.getParameter(PrivaVelDAO
				.A_B_C_D("ooggNB"));
		// The node ID must be at least two characters long. This read sits outside the try, so a
		// shorter or missing ID throws straight out of this method and is not logged by the catch
		// below.
		char chrNodeType = strNodeID.charAt(1);

		try {
			// Each case letter matches the type character a handler later stores on new nodes. A
			// 'T' ID reaches performTaskNode, and that handler records "T" as the node's type.
			switch (chrNodeType) {
			case 'S':
				return performStartState(mapping, form, request, response);

			case 'E':
				return performEndState(mapping, form, request, response);

			case 'T':
				return performTaskNode(mapping, form, request, response);

			case 'D':
				return performDecision(mapping, form, request, response);

			case 'P':
				return performExpandNode(mapping, form, request, response);

			case 'F':
				return performForkNode(mapping, form, request, response);

			case 'J':
				return performJoinNode(mapping, form, request, response);
			}
			// Reached only when the type character matches no case. A null forward tells Struts
			// this action chose no page.
			return null;
		} catch (Exception e) {
			// 记录异常并返回输入页面。
			getLogger().error(
					new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d"))
							.append(getClass().getName()).append(
									PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f"))
							.append(e.toString()).toString());
			// The log line is the class name and the exception text, placed between two fixed
			// fragments. Returning the input forward shows the mapping's configured input page
			// again.
			return mapping.getInputForward();
		}
	}

	/**
	 * 任务环节维护。
	 */
	protected ActionForward performTaskNode(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 获得操作符。
		String strActionType = request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO
				.A_B_C_D("")
				: request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		// 获得环节编号。
		String strNodeID = request.getParameter(PrivaVelDAO
				.A_B_C_D("ooggNB"));
		// 获得流程定义。
		ProcessDefinition processDefinition = (ProcessDefinition) request
				.getSession().getAttribute(
						PrivaVelDAO.A_B_C_D("qf"));
		// 获得流程定义编号。
		String strPdID = processDefinition.getPdID();
		// 声明环节。
		Node node = null;

		// Exceptions inside this block are passed to setMessage as a request message instead of
		// being thrown. The method then still forwards below, with node left null, or partly
		// updated if the save failed midway.
		try {
			// Create branch. It builds a fresh node whose type is the one-character string at
			// index 1 of the ID, so "NT01" gives type "T". The node is tagged with the
			// definition's ID.
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
				String strNodeTpe = new StringBuffer(String.valueOf(strNodeID
						.charAt(1))).toString();

				node = new Node();
				node.setNodeID(strNodeID);
				node.setPdID(strPdID);
				node.setNodeType(strNodeTpe);
				// The node is stored under its own ID, the same key the load and save branches
				// look up later. This makes it reachable by later requests in the same session.
				processDefinition.getNodes().put(strNodeID, node);

				// The response is written directly and null is returned, so Struts forwards
				// nowhere. The body is only the node ID, escaped by ResponseUtils.filter so
				// HTML-special characters are sent as entities.
				response.setContentType(PrivaVelDAO
						.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
				response.getWriter().println(ResponseUtils.filter(strNodeID));
				return (null);
			}
			// Load branch. If no node is stored under this ID, node stays null and null is still
			// placed in the request for the page. An action value matching none of the three
			// branches also leaves node null.
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("hew"))) {
				Object objNode = processDefinition.getNodes().get(strNodeID);
				if (objNode != null)
					node = (Node) objNode;
			} else if (strActionType
					.equals(PrivaVelDAO.A_B_C_D("taug"))) // 保存。
			{
				// Save branch. It edits the node already held in the session definition in place,
				// so no put is needed. If no node has this ID, the lookup gives null, the next
				// call throws, and the catch turns that into a message.
				node = (Node) processDefinition.getNodes().get(strNodeID);
				// The submitted name is URL-decoded with the charset named by the second argument
				// before it is stored.
				node.setNodeName(URLDecoder.decode(request
						.getParameter(PrivaVelDAO.A_B_C_D("ooggKelc")),
						PrivaVelDAO.A_B_C_D("VVE/=")));

				String strBusinessState = request
						.getParameter(PrivaVelDAO
								.A_B_C_D("curkkavu\\~l\u0080j"));
				// Business state is overwritten only when its parameter is present. The fields set
				// after it are assigned on every save, so an absent parameter sets that field to
				// null.
				if (strBusinessState != null)
					node.setBusinessState(strBusinessState);
				node
						.setEnterDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("fpwgwBdlnol\u0080fca")));
				node
						.setLeaveDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("medvbBdlnol\u0080fca")));
				node.setIsAssignAgain(request.getParameter(PrivaVelDAO
						.A_B_C_D("jsDqxmbjJolcc")));
				node.setSwimLaneID(request.getParameter(PrivaVelDAO
						.A_B_C_D("twloIeicBN")));
				node.setIsSuperior(request.getParameter(PrivaVelDAO
						.A_B_C_D("jsRwuauoh|")));

				// Marks the node as changed with a fixed flag value. Only the save branch sets
				// this flag.
				node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
			}
		} catch (Exception e) {
			setMessage(request, e.getMessage());
		}

		// 保存环节。
		request.setAttribute(PrivaVelDAO.A_B_C_D("ooggLhm"), node);
		// The node attribute set just above is what the task page reads.
		return mapping.findForward(PrivaVelDAO.A_B_C_D("UariKkcc"));
	}

	/**
	 * 起始环节维护。
	 */
	protected ActionForward performStartState(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String strActionType = request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO
				.A_B_C_D("")
				: request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		String strNodeID = request.getParameter(PrivaVelDAO
				.A_B_C_D("ooggNB"));
		// The session attribute must hold a ProcessDefinition. Its ID is read before the try, so a
		// failure here is not turned into a message; it propagates to doExecute, which logs it and
		// returns the input page.
		ProcessDefinition processDefinition = (ProcessDefinition) request
				.getSession().getAttribute(
						PrivaVelDAO.A_B_C_D("qf"));
		String strPdID = processDefinition.getPdID();
		Node node = null;

		// Create, load and save here work exactly as in performTaskNode and save the same fields.
		// Only the forward at the end differs.
		try {
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
				String strNodeTpe = new StringBuffer(String.valueOf(strNodeID
						.charAt(1))).toString();

				node = new Node();
				node.setNodeID(strNodeID);
				node.setPdID(strPdID);
				node.setNodeType(strNodeTpe);
				processDefinition.getNodes().put(strNodeID, node);

				response.setContentType(PrivaVelDAO
						.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
				response.getWriter().println(ResponseUtils.filter(strNodeID));
				return (null);
			}
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("hew"))) {
				Object objNode = processDefinition.getNodes().get(strNodeID);
				if (objNode != null)
					node = (Node) objNode;
			} else if (strActionType
					.equals(PrivaVelDAO.A_B_C_D("taug"))) // 保存。
			{
				// The node is updated in place in the session definition, so the next load request
				// for this ID sees these values.
				node = (Node) processDefinition.getNodes().get(strNodeID);
				node.setNodeName(URLDecoder.decode(request
						.getParameter(PrivaVelDAO.A_B_C_D("ooggKelc")),
						PrivaVelDAO.A_B_C_D("VVE/=")));

				String strBusinessState = request
						.getParameter(PrivaVelDAO
								.A_B_C_D("curkkavu\\~l\u0080j"));
				if (strBusinessState != null)
					node.setBusinessState(strBusinessState);
				node
						.setEnterDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("fpwgwBdlnol\u0080fca")));
				node
						.setLeaveDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("medvbBdlnol\u0080fca")));
				node.setIsAssignAgain(request.getParameter(PrivaVelDAO
						.A_B_C_D("jsDqxmbjJolcc")));
				node.setSwimLaneID(request.getParameter(PrivaVelDAO
						.A_B_C_D("twloIeicBN")));
				node.setIsSuperior(request.getParameter(PrivaVelDAO
						.A_B_C_D("jsRwuauoh|")));

				// The save flag is set last. A failure in an earlier setter therefore leaves the
				// node without it.
				node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
			}
		} catch (Exception e) {
			setMessage(request, e.getMessage());
		}

		// 保存环节。
		request.setAttribute(PrivaVelDAO.A_B_C_D("ooggLhm"), node);
		// Start nodes forward to a page key of their own.
		return mapping.findForward(PrivaVelDAO.A_B_C_D("TvdrqWsg}m"));
	}

	/**
	 * 终止环节维护。
	 */
	protected ActionForward performEndState(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String strActionType = request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO
				.A_B_C_D("")
				: request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		String strNodeID = request.getParameter(PrivaVelDAO
				.A_B_C_D("ooggNB"));
		ProcessDefinition processDefinition = (ProcessDefinition) request
				.getSession().getAttribute(
						PrivaVelDAO.A_B_C_D("qf"));
		String strPdID = processDefinition.getPdID();
		Node node = null;

		// Same create, load and save steps and the same saved fields as performTaskNode.
		try {
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
				String strNodeTpe = new StringBuffer(String.valueOf(strNodeID
						.charAt(1))).toString();

				node = new Node();
				node.setNodeID(strNodeID);
				node.setPdID(strPdID);
				node.setNodeType(strNodeTpe);
				processDefinition.getNodes().put(strNodeID, node);

				response.setContentType(PrivaVelDAO
						.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
				response.getWriter().println(ResponseUtils.filter(strNodeID));
				return (null);
			}
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("hew"))) {
				Object objNode = processDefinition.getNodes().get(strNodeID);
				if (objNode != null)
					node = (Node) objNode;
			} else if (strActionType
					.equals(PrivaVelDAO.A_B_C_D("taug"))) // 保存。
			{
				// If the ID was never created in this session, the lookup is null and the
				// following call throws, which ends up as a request message.
				node = (Node) processDefinition.getNodes().get(strNodeID);
				node.setNodeName(URLDecoder.decode(request
						.getParameter(PrivaVelDAO.A_B_C_D("ooggKelc")),
						PrivaVelDAO.A_B_C_D("VVE/=")));

				String strBusinessState = request
						.getParameter(PrivaVelDAO
								.A_B_C_D("curkkavu\\~l\u0080j"));
				if (strBusinessState != null)
					node.setBusinessState(strBusinessState);
				node
						.setEnterDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("fpwgwBdlnol\u0080fca")));
				node
						.setLeaveDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("medvbBdlnol\u0080fca")));
				node.setIsAssignAgain(request.getParameter(PrivaVelDAO
						.A_B_C_D("jsDqxmbjJolcc")));
				node.setSwimLaneID(request.getParameter(PrivaVelDAO
						.A_B_C_D("twloIeicBN")));
				node.setIsSuperior(request.getParameter(PrivaVelDAO
						.A_B_C_D("jsRwuauoh|")));

				node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
			}
		} catch (Exception e) {
			setMessage(request, e.getMessage());
		}

		// 保存环节。
		request.setAttribute(PrivaVelDAO.A_B_C_D("ooggLhm"), node);
		// End nodes forward to a page key of their own.
		return mapping.findForward(PrivaVelDAO.A_B_C_D("FpgQqesc"));
	}

	/**
	 * 路由环节维护。
	 */
	protected ActionForward performDecision(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String strActionType = request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO
				.A_B_C_D("")
				: request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		String strNodeID = request.getParameter(PrivaVelDAO
				.A_B_C_D("ooggNB"));
		ProcessDefinition processDefinition = (ProcessDefinition) request
				.getSession().getAttribute(
						PrivaVelDAO.A_B_C_D("qf"));
		String strPdID = processDefinition.getPdID();
		Node node = null;

		// Create and load match performTaskNode. Save copies only the name, the business state and
		// the enter and leave delegations. Assign-again, swim lane and superior are never touched
		// for this node type.
		try {
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
				String strNodeTpe = new StringBuffer(String.valueOf(strNodeID
						.charAt(1))).toString();

				node = new Node();
				node.setNodeID(strNodeID);
				node.setPdID(strPdID);
				node.setNodeType(strNodeTpe);
				processDefinition.getNodes().put(strNodeID, node);

				response.setContentType(PrivaVelDAO
						.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
				response.getWriter().println(ResponseUtils.filter(strNodeID));
				return (null);
			}
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("hew"))) {
				Object objNode = processDefinition.getNodes().get(strNodeID);
				if (objNode != null)
					node = (Node) objNode;
			} else if (strActionType
					.equals(PrivaVelDAO.A_B_C_D("taug"))) // 保存。
			{
				// The same in-place update of the node stored under this ID, with the same
				// handling of a missing node.
				node = (Node) processDefinition.getNodes().get(strNodeID);
				node.setNodeName(URLDecoder.decode(request
						.getParameter(PrivaVelDAO.A_B_C_D("ooggKelc")),
						PrivaVelDAO.A_B_C_D("VVE/=")));

				String strBusinessState = request
						.getParameter(PrivaVelDAO
								.A_B_C_D("curkkavu\\~l\u0080j"));
				if (strBusinessState != null)
					node.setBusinessState(strBusinessState);
				node
						.setEnterDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("fpwgwBdlnol\u0080fca")));
				node
						.setLeaveDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("medvbBdlnol\u0080fca")));
				// Set after the delegations, so it marks the node as changed only when every
				// earlier step succeeded.
				node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
			}
		} catch (Exception e) {
			setMessage(request, e.getMessage());
		}

		// 保存环节。
		request.setAttribute(PrivaVelDAO.A_B_C_D("ooggLhm"), node);
		// Decision nodes forward to a page key of their own.
		return mapping.findForward(PrivaVelDAO.A_B_C_D("Eebkxmjj"));
	}

	/**
	 * 分支环节维护。
	 */
	protected ActionForward performForkNode(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String strActionType = request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO
				.A_B_C_D("")
				: request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		String strNodeID = request.getParameter(PrivaVelDAO
				.A_B_C_D("ooggNB"));
		ProcessDefinition processDefinition = (ProcessDefinition) request
				.getSession().getAttribute(
						PrivaVelDAO.A_B_C_D("qf"));
		String strPdID = processDefinition.getPdID();
		Node node = null;

		// Create, load and save follow performDecision exactly, saving the same reduced field set.
		try {
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
				String strNodeTpe = new StringBuffer(String.valueOf(strNodeID
						.charAt(1))).toString();

				node = new Node();
				node.setNodeID(strNodeID);
				node.setPdID(strPdID);
				node.setNodeType(strNodeTpe);
				processDefinition.getNodes().put(strNodeID, node);

				response.setContentType(PrivaVelDAO
						.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
				response.getWriter().println(ResponseUtils.filter(strNodeID));
				return (null);
			}
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("hew"))) {
				Object objNode = processDefinition.getNodes().get(strNodeID);
				if (objNode != null)
					node = (Node) objNode;
			} else if (strActionType
					.equals(PrivaVelDAO.A_B_C_D("taug"))) // 保存。
			{
				// The node is edited in place inside the session definition's collection.
				node = (Node) processDefinition.getNodes().get(strNodeID);
				node.setNodeName(URLDecoder.decode(request
						.getParameter(PrivaVelDAO.A_B_C_D("ooggKelc")),
						PrivaVelDAO.A_B_C_D("VVE/=")));

				String strBusinessState = request
						.getParameter(PrivaVelDAO
								.A_B_C_D("curkkavu\\~l\u0080j"));
				if (strBusinessState != null)
					node.setBusinessState(strBusinessState);
				node
						.setEnterDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("fpwgwBdlnol\u0080fca")));
				node
						.setLeaveDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("medvbBdlnol\u0080fca")));
				node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
			}
		} catch (Exception e) {
			setMessage(request, e.getMessage());
		}

		// 保存环节。
		request.setAttribute(PrivaVelDAO.A_B_C_D("ooggLhm"), node);
		// Fork and join nodes share this forward key, so both are shown on one page.
		return mapping.findForward(PrivaVelDAO.A_B_C_D("DopollIimm"));
	}

	/**
	 * 合并环节维护。
	 */
	protected ActionForward performJoinNode(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String strActionType = request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO
				.A_B_C_D("")
				: request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		String strNodeID = request.getParameter(PrivaVelDAO
				.A_B_C_D("ooggNB"));
		ProcessDefinition processDefinition = (ProcessDefinition) request
				.getSession().getAttribute(
						PrivaVelDAO.A_B_C_D("qf"));
		String strPdID = processDefinition.getPdID();
		Node node = null;
		// Create, load and save follow performDecision exactly, saving the same reduced field set.
		try {
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
				String strNodeTpe = new StringBuffer(String.valueOf(strNodeID
						.charAt(1))).toString();

				node = new Node();
				node.setNodeID(strNodeID);
				node.setPdID(strPdID);
				node.setNodeType(strNodeTpe);
				processDefinition.getNodes().put(strNodeID, node);

				response.setContentType(PrivaVelDAO
						.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
				response.getWriter().println(ResponseUtils.filter(strNodeID));
				return (null);
			}
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("hew"))) {
				Object objNode = processDefinition.getNodes().get(strNodeID);
				if (objNode != null)
					node = (Node) objNode;
			} else if (strActionType
					.equals(PrivaVelDAO.A_B_C_D("taug"))) // 保存。
			{
				// The node is edited in place inside the session definition's collection.
				node = (Node) processDefinition.getNodes().get(strNodeID);
				node.setNodeName(URLDecoder.decode(request
						.getParameter(PrivaVelDAO.A_B_C_D("ooggKelc")),
						PrivaVelDAO.A_B_C_D("VVE/=")));

				String strBusinessState = request
						.getParameter(PrivaVelDAO
								.A_B_C_D("curkkavu\\~l\u0080j"));
				if (strBusinessState != null)
					node.setBusinessState(strBusinessState);
				node
						.setEnterDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("fpwgwBdlnol\u0080fca")));
				node
						.setLeaveDelegation(request.getParameter(PrivaVelDAO
								.A_B_C_D("medvbBdlnol\u0080fca")));
				node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
			}
		} catch (Exception e) {
			setMessage(request, e.getMessage());
		}

		// 保存环节。
		request.setAttribute(PrivaVelDAO.A_B_C_D("ooggLhm"), node);
		// Same forward key as performForkNode.
		return mapping.findForward(PrivaVelDAO.A_B_C_D("DopollIimm"));
	}

	/**
	 * 扩展环节维护。
	 */
	protected ActionForward performExpandNode(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String strActionType = request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO
				.A_B_C_D("")
				: request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		String strNodeID = request.getParameter(PrivaVelDAO
				.A_B_C_D("ooggNB"));
		ProcessDefinition processDefinition = (ProcessDefinition) request
				.getSession().getAttribute(
						PrivaVelDAO.A_B_C_D("qf"));
		String strPdID = processDefinition.getPdID();
		Node node = null;
		// Create and load match the other handlers. Save differs the most here: it stores only the
		// decoded name and the modified flag.
		try {
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
				String strNodeTpe = new StringBuffer(String.valueOf(strNodeID
						.charAt(1))).toString();

				node = new Node();
				node.setNodeID(strNodeID);
				node.setPdID(strPdID);
				node.setNodeType(strNodeTpe);
				processDefinition.getNodes().put(strNodeID, node);

				response.setContentType(PrivaVelDAO
						.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
				response.getWriter().println(ResponseUtils.filter(strNodeID));
				return (null);
			}
			if (strActionType.equals(PrivaVelDAO.A_B_C_D("hew"))) {
				Object objNode = processDefinition.getNodes().get(strNodeID);
				if (objNode != null)
					node = (Node) objNode;
			} else if (strActionType
					.equals(PrivaVelDAO.A_B_C_D("taug"))) {
				// No business state or delegation parameters are read for this type, so those
				// fields keep whatever they already held.
				node = (Node) processDefinition.getNodes().get(strNodeID);
				node.setNodeName(URLDecoder.decode(request
						.getParameter(PrivaVelDAO.A_B_C_D("ooggKelc")),
						PrivaVelDAO.A_B_C_D("VVE/=")));

				node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
			}
		} catch (Exception e) {
			setMessage(request, e.getMessage());
		}

		// 保存环节。
		request.setAttribute(PrivaVelDAO.A_B_C_D("ooggLhm"), node);
		// Expand nodes forward to a page key of their own.
		return mapping.findForward(PrivaVelDAO.A_B_C_D("FzsckbIimm"));
	}

	// ************************* 属性定义 ***************************************//
	private static final String CONTENT_TYPE = "text/html; charset=GBK";
}

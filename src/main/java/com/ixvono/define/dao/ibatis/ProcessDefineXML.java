package com.ixvono.define.dao.ibatis;

import com.privavel.dao.ibatis.PrivaVelDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流程定义的jPDL(数据库函数 GET_PROCESS_DEFINE_XML): 返回jPDL, 或 'N' + 不能生成的原因.
 * 节点和迁移线以编号命名; 代理(进入, 离开, 迁移)经 JbpmHandler 按Bean名调用.
 */
public class ProcessDefineXML {

	public static String getProcessDefineXML(Connection conn, String pdID) throws SQLException {
		List nodes = query(conn, PrivaVelDAO.A_B_C_D("TEOGHR'J'HFPJEK$1`=^\\RTDBJ`8=Y1]marqkelc\u0005\ng\u0006pbp}d\u0080t\u007fr\u001a\u0017e\u0017knsrr\u0080r\u0006\t\u0007d\u0003\u0018\n\u000bi\u001f\r\u0015\u0003\u0003\u000b\u000bq ")
				+ PrivaVelDAO.A_B_C_D("!NHFQ&MIBH+]KSKK]UVSA]ZZ9];US>\\2eeogdesohhdp\r\u0011\u000fb\u001fu}hrhssu}~{iurra\u000e\b\u0006\u0011f\r\t\u0002\bk\u001d\u000b\u0013\u000b\u000b\u001d\u0015\u0016\u0013\u0001\u001d\u001a\u001ay\u0016{\u0015\u0013~\u0013r%%/'$%3/(($0MQO\"_>83#1335=>;)522")
				+ PrivaVelDAO.A_B_C_D("!NHFQ&MIBH+]KS^YZ]_S[Q7E9WU<P4NIjmockapd\t\u0015\u000bf\u0003\u007fzg~~t~r}s\u0018pr\u0080jz\u001eq\u0012\u0011\u0006\f\beygyi\u0007\u0019\u0010\n o\u000e\nr\u001d~\u001b\u001b\u0013\u0013\u0012\u001e"), pdID);
		List transitions = query(conn, PrivaVelDAO.A_B_C_D("TEOGHR'T'PYEBDBLV>3H;BEWWKTPVSQWe\u000e\u0003x\u000brjjhnp\b\ra\u0001m}qba{u|s\u0015\u001ao\u0016k}mw\u0002\u0004\u000f\u0007\u000e\u0002kh\u001dh\n\u0005\u0002\u001e\u0010\u001e\u0016\u0003\f\u001f\u0017\u001b\u001b|y\u000eu\u000e\u001e\u0010\u0018\u001f#.(6&*4#E")
				+ PrivaVelDAO.A_B_C_D("!V-VFXPGKFPPNZP\\JBX@5B9_L^`^^ISL\u0001hqmj\u0006rbx~ykc\u007fh|z\u007f}\u0014a\u0016{s\u007fn\u001brtuq \u0018\b\u001e\b\u0002\n\u0004\u0001\n\u001e\u0004\u0005\u0003n\u0004p  s\u001f{\u0012\u0014\u001c\u001e\u001f\u001c\u0010\u0016\u0013\u0011\u0017%B`D1L,)?-//!)*/%9>>")
				+ PrivaVelDAO.A_B_C_D("!WKGWA'T'ZOCI.4002^BQQE8[A;Y^O\\@xjhn\u0005r\to|npnnyc|\u0011\r\u0013\u0015n\u0013\u0017dq}u\u001c\r\u001e|t\u0014\u0005cse\u0001\t\u0004ej\u001ff\u0010\u0003\u0004 \u0012\u0004\u0018\u001d\u0007\u0012\u0014\u0006uz\u000fv\t\u0010 \u00124)7+,,0$"), pdID);
		List assigns = query(conn, PrivaVelDAO.A_B_C_D("TEOGHR'G'HFPJEK$1Q=]EQEWMWIPFN\\@]^\u0003\u0005\u0001\u0002\u0002\bUV\u000bk\u0003c\u007fkcqg}g\u0016qfxu\u001bm{ck\u007f\u0014\u000b\u001e\u0003\u0018\u0017\u0010\u0001\u0007j\f")
				+ PrivaVelDAO.A_B_C_D("!LNKK&RBXHFPJ.A0``3^;\\ZT^Q_<\">`2ooggnb\u0007qamyo\rd\u0001\u0080uyw\u0014\n\u0016\n\u0018xl\u007f\u007fo\u001e}gat"), pdID);
		List swimLanes = query(conn, PrivaVelDAO.A_B_C_D("TEOGHR'U`AHHNDLGU2UB\\Y7A_GJMVQS_oe\u0003umauc\tzoci\u000e\u0014\u0010\u0010\u0012~bqqe\u0018{a\u001bilutt\u0002\u0010\b\u000b\u0001"), pdID);

		if (nodes.isEmpty()) {
			return PrivaVelDAO.A_B_C_D("O\u6d41\u7a0a\u4e2f\u6ca6\u670d\u5b9d\u4e4f\u4ef4\u4f5d\u5bf4\u8c6b");
		}
		if (!hasStart(nodes)) {
			return PrivaVelDAO.A_B_C_D("O\u6d41\u7a0a\u4e2f\u6ca6\u670d\u5f07\u59cd\u828b\u70b1");
		}

		// 节点的任务分配: 类型$$操作者, 逗号分隔
		Map pooledActors = new HashMap();
		for (int i = 0; i < assigns.size(); i++) {
			String[] a = (String[]) assigns.get(i);
			String list = (String) pooledActors.get(a[0]);
			pooledActors.put(a[0], list == null ? a[1] : list + PrivaVelDAO.A_B_C_D("-") + a[1]);
		}

		StringBuffer xml = new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@LLg\r\u001b\u0002\u001c\u001c"));
		xml.append(PrivaVelDAO.A_B_C_D("=rqmhavu&npnfdh|z\u007f}4my{zl%9oot%vCRP\u000eLXB\u001eCZOH\u0002\u001f\u0001\u001e\u0013\u0012]SZQ\f\u0016")).append(escape(pdID)).append(PrivaVelDAO.A_B_C_D("#@"));
		for (int i = 0; i < swimLanes.size(); i++) {
			xml.append(PrivaVelDAO.A_B_C_D("=svkjjhjn*ekbi4.")).append(escape(((String[]) swimLanes.get(i))[0])).append(PrivaVelDAO.A_B_C_D("#/="));
		}
		for (int i = 0; i < nodes.size(); i++) {
			String[] node = (String[]) nodes.get(i);
			String kind = kind(node[1].charAt(0));
			xml.append(PrivaVelDAO.A_B_C_D("=")).append(kind).append(PrivaVelDAO.A_B_C_D("!pdob9%")).append(escape(node[0])).append(PrivaVelDAO.A_B_C_D("#@"));
			if (kind.equals(PrivaVelDAO.A_B_C_D("uari*ljdn"))) {
				xml.append(PrivaVelDAO.A_B_C_D("=vdqp&igfm8*")).append(escape(node[0])).append(PrivaVelDAO.A_B_C_D("#"));
				if (node[4] != null) {
					xml.append(PrivaVelDAO.A_B_C_D("!svkjjhjn5)")).append(escape(node[4])).append(PrivaVelDAO.A_B_C_D("#/="));
				} else if (pooledActors.get(node[0]) != null) {
					xml.append(PrivaVelDAO.A_B_C_D("?>dqxmbjfme\u0080-~ba}uw?vwcykk(:")).append(escape((String) pooledActors.get(node[0]))).append(PrivaVelDAO.A_B_C_D("#/=@,rhud8"));
				} else {
					xml.append(PrivaVelDAO.A_B_C_D("0@"));
				}
			}
			event(xml, PrivaVelDAO.A_B_C_D("oogg*aitn|"), node[2]);
			event(xml, PrivaVelDAO.A_B_C_D("oogg*jdg\u007fm"), node[3]);
			for (int j = 0; j < transitions.size(); j++) {
				String[] t = (String[]) transitions.get(j);
				if (!node[0].equals(t[0])) {
					continue;
				}
				xml.append(PrivaVelDAO.A_B_C_D("=vqckwptbge,cmdk.4")).append(escape(t[1])).append(PrivaVelDAO.A_B_C_D("#\"wm:(")).append(escape(t[2])).append(PrivaVelDAO.A_B_C_D("#@"));
				if (kind.equals(PrivaVelDAO.A_B_C_D("eebkxmjj")) && !PrivaVelDAO.A_B_C_D("Z").equals(t[8]) && t[4] != null && t[5] != null) {
					String value = t[6] == null ? PrivaVelDAO.A_B_C_D("") : t[6];
					if (!PrivaVelDAO.A_B_C_D("E").equals(t[7]) && !PrivaVelDAO.A_B_C_D("J").equals(t[7])) {
						value = PrivaVelDAO.A_B_C_D("(") + value + PrivaVelDAO.A_B_C_D("(");
					}
					xml.append(PrivaVelDAO.A_B_C_D("=cnnamsohh+ou~}kdc|}{)5")).append(escape(PrivaVelDAO.A_B_C_D("${") + t[4] + PrivaVelDAO.A_B_C_D("!") + t[5] + PrivaVelDAO.A_B_C_D("!") + value + PrivaVelDAO.A_B_C_D("~"))).append(PrivaVelDAO.A_B_C_D("#/="));
				}
				if (t[3] != null) {
					xml.append(action(t[3]));
				}
				xml.append(PrivaVelDAO.A_B_C_D("=/wrflvo}aff3"));
			}
			xml.append(PrivaVelDAO.A_B_C_D("=/")).append(kind).append(PrivaVelDAO.A_B_C_D("?"));
		}
		return xml.append(PrivaVelDAO.A_B_C_D("=/srlgdu|%ookeagey~~+")).toString();
	}

	private static boolean hasStart(List nodes) {
		for (int i = 0; i < nodes.size(); i++) {
			if (PrivaVelDAO.A_B_C_D("T").equals(((String[]) nodes.get(i))[1])) {
				return true;
			}
		}
		return false;
	}

	/** 节点类型 → jPDL节点 */
	private static String kind(char nodeType) {
		switch (nodeType) {
		case 'S':
			return PrivaVelDAO.A_B_C_D("tvdrq)vtj~p");
		case 'E':
			return PrivaVelDAO.A_B_C_D("fpg/xrhtn");
		case 'T':
		case 'L':
			return PrivaVelDAO.A_B_C_D("uari*ljdn");
		case 'D':
			return PrivaVelDAO.A_B_C_D("eebkxmjj");
		case 'F':
			return PrivaVelDAO.A_B_C_D("goqi");
		case 'J':
			return PrivaVelDAO.A_B_C_D("koln");
		}
		return PrivaVelDAO.A_B_C_D("tvdxb");
	}

	private static void event(StringBuffer xml, String type, String beanName) {
		if (beanName != null) {
			xml.append(PrivaVelDAO.A_B_C_D("=eugkr'trzp7/")).append(type).append(PrivaVelDAO.A_B_C_D("#@")).append(action(beanName)).append(PrivaVelDAO.A_B_C_D("=/hvbls:"));
		}
	}

	private static String action(String beanName) {
		return PrivaVelDAO.A_B_C_D("=abxnki(lfly\u00801-acw=aeh\u0080z\u0080uv\u0080jr|m\u000fWNRPDKI`\bAJ]A\u001e\u001f\u001f|QDZ~XZ]V`J\u001f\u001e^Q/(,%j2@8.ui**-!non176<\u001976=e") + escape(beanName)
				+ PrivaVelDAO.A_B_C_D("=/agflIgfm58$mn|z\u007f}.");
	}

	private static String escape(String s) {
		return s.replaceAll(PrivaVelDAO.A_B_C_D("'"), PrivaVelDAO.A_B_C_D("'apt@")).replaceAll(PrivaVelDAO.A_B_C_D("="), PrivaVelDAO.A_B_C_D("'nw9")).replaceAll(PrivaVelDAO.A_B_C_D("?"), PrivaVelDAO.A_B_C_D("'gw9")).replaceAll(PrivaVelDAO.A_B_C_D("#"), PrivaVelDAO.A_B_C_D("'qxmq?"));
	}

	private static List query(Connection conn, String sql, String pdID) throws SQLException {
		List rows = new ArrayList();
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			ps.setString(1, pdID);
			ResultSet rs = ps.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				String[] row = new String[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getString(i + 1);
				}
				rows.add(row);
			}
		} finally {
			ps.close();
		}
		return rows;
	}
}

/*
 * Provides a static string decoder used across the workflow code, plus an alias for it. The class
 * also extends Spring's iBATIS DAO support.
 */
package com.privavel.dao.ibatis;

import com.privavel.dao.IPrivaVelDAO;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class PrivaVelDAO extends SqlMapClientDaoSupport implements IPrivaVelDAO {


	/**
	 * 功能描述：解码字符串（每个字符减1后与其位置序号异或）
	 * 
	 * @param str
	 *            待解码字符串
	 * @return 解码后的字符串
	 */
	public static String decodeString(String str){
		
		   
		   char[] tmpInt =new char[str.length()];
		   str.getChars(0,str.length(),tmpInt,0);
		   int pos=0;
		   for (int i = 0; i < tmpInt.length; i++) {
		       // Each char becomes (c - 1) XOR its index. For example, 'b' (98) at index 2 gives
		       // 97 ^ 2 = 99, which is 'c'.
		       tmpInt[i]=(char) ((tmpInt[i]-1) ^ pos++ );
		   }
		   return new String(tmpInt);
	
		
	}

	public static String A_B_C_D(String str){
		return decodeString(str);
	}

}

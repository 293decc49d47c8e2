/*
 * Empty marker interface, implemented by PrivaVelDAO.
 */
package com.privavel.dao;

public interface IPrivaVelDAO {

}

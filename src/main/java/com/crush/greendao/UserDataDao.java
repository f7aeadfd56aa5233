package com.crush.greendao;

/**
 * Data-access type of the local user-data table. The detail screens only declare a field of this
 * type and never query it, so it has no members yet.
 */
public class UserDataDao {
}

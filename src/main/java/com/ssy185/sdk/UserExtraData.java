/*
 * Carries the role and server details the game reports. SuperSYSDK.submitExtraData reads the data
 * type, the server ID and name, and the role ID and name.
 */
package com.ssy185.sdk;

public class UserExtraData {
    /**
     * In submitExtraData, dataType 3 also triggers GM init. serverID is sent on as decimal text.
     */
    private int dataType, moneyNum, serverID;
    private long roleCreateTime, roleLevelUpTime;
    /**
     * roleLevel is stored as text here, while PayParams keeps it as an int.
     */
    private String serverName, vip, roleID, roleName, roleLevel;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setVip(String vip) { this.vip = vip; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
}

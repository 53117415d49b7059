/*
 * Holds what the game passes in for a purchase. SuperSYSDK.pay copies price, product ID, name and
 * description, role ID, name and level, server ID and name, extension and vip into the SDK's own
 * PayParams.
 */
package com.ssy185.sdk;

public class PayParams {
    /**
     * The ints start at 0 and the strings at null until they are set. pay passes them on
     * unchanged.
     */
    private int buyNum, coinNum, price, roleLevel;
    private String productId, productName, productDesc, roleId, roleName, serverId, serverName, vip, extension;

    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
    /**
     * Read by pay as the amount handed to SYSdk, with no unit conversion.
     */
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public String getExtension() { return extension; }
    public void setExtension(String extension) { this.extension = extension; }
}

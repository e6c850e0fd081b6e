/*
 * Gathers a snapshot of gateway and attached-device network data. It holds the gateway's speed,
 * time, upload and download as strings, two long speed values, and four lists of nested records:
 * Wi-Fi info, station traffic replies, per-MAC up and down speeds, and connected devices. The
 * outer class and all four nested static classes implement Serializable, so the whole object graph
 * serializes together as long as the list implementations are serializable too. The lists are held
 * by reference, and no method combines or cross-checks them. A DeviceInfoBean and a
 * GetUpDownSpeedBean with the same MAC stay independent until a caller copies values between them.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;
import java.util.List;

public class NetworkDevsBean implements Serializable {
    /**
     * The four gateway descriptors are strings and can be null. gatewayOutSpeed and
     * gatewayInSpeed, declared below, are longs that default to 0, so an unset speed reads as 0
     * rather than null.
     */
    private String gatewaySpeed;
    private String gatewayTime;
    private String gatewayUpload;
    private String gatewayDownload;
    private long gatewayOutSpeed;
    private long gatewayInSpeed;

    private List<WifiInfoBean> wifiInfoList;
    private List<GetStaTrafficBean> getStaTrafficBeanList;
    /**
     * Despite the singular name, this field is a list. It is read and written through
     * getGetUpDownSpeedBean and setGetUpDownSpeedBean and stays null until set.
     */
    private List<GetUpDownSpeedBean> getUpDownSpeedBean;
    private List<DeviceInfoBean> deviceInfoBeanList;

    /**
     * Each list is printed through its elements' own toString methods. A device list with two
     * entries expands to two DeviceInfoBean{...} blocks, so output grows with the number of
     * devices.
     */
    @Override
    public String toString() {
        return "EquipmentBean{" +
                "gatewaySpeed='" + gatewaySpeed + '\'' +
                ", gatewayTime='" + gatewayTime + '\'' +
                ", gatewayUpload='" + gatewayUpload + '\'' +
                ", gatewayDownload='" + gatewayDownload + '\'' +
                ", gatewayOutSpeed=" + gatewayOutSpeed +
                ", gatewayInSpeed=" + gatewayInSpeed +
                ", wifiInfoList=" + wifiInfoList +
                ", bandwidthBeen=" + getStaTrafficBeanList +
                ", deviceInfoBeanList=" + deviceInfoBeanList +
                '}';
    }

    /**
     * This pair and getStaTrafficBeen with setStaTrafficBeen, further down, all read and write the
     * same getStaTrafficBeanList field.
     */
    public List<GetStaTrafficBean> getGetStaTrafficBeanList() {
        return getStaTrafficBeanList;
    }

    public void setGetStaTrafficBeanList(List<GetStaTrafficBean> getStaTrafficBeanList) {
        this.getStaTrafficBeanList = getStaTrafficBeanList;
    }

    public List<GetUpDownSpeedBean> getGetUpDownSpeedBean() {
        return getUpDownSpeedBean;
    }

    public void setGetUpDownSpeedBean(List<GetUpDownSpeedBean> getUpDownSpeedBean) {
        this.getUpDownSpeedBean = getUpDownSpeedBean;
    }

    public List<DeviceInfoBean> getDeviceInfoBeanList() {
        return deviceInfoBeanList;
    }

    public void setDeviceInfoBeanList(List<DeviceInfoBean> deviceInfoBeanList) {
        this.deviceInfoBeanList = deviceInfoBeanList;
    }

    public long getGatewayOutSpeed() {
        return gatewayOutSpeed;
    }

    public void setGatewayOutSpeed(long gatewayOutSpeed) {
        this.gatewayOutSpeed = gatewayOutSpeed;
    }

    public long getGatewayInSpeed() {
        return gatewayInSpeed;
    }

    public void setGatewayInSpeed(long gatewayInSpeed) {
        this.gatewayInSpeed = gatewayInSpeed;
    }

    public List<WifiInfoBean> getWifiInfoList() {
        return wifiInfoList;
    }

    public void setWifiInfoList(List<WifiInfoBean> wifiInfoList) {
        this.wifiInfoList = wifiInfoList;
    }

    /**
     * This pair aliases the station traffic list reached through getGetStaTrafficBeanList. A list
     * set through either pair is returned by both, so replacing it in one place replaces it
     * everywhere.
     */
    public List<GetStaTrafficBean> getStaTrafficBeen() {
        return getStaTrafficBeanList;
    }

    public void setStaTrafficBeen(List<GetStaTrafficBean> getStaTrafficBeanList) {
        this.getStaTrafficBeanList = getStaTrafficBeanList;
    }

    public String getGatewaySpeed() {
        return gatewaySpeed;
    }

    public void setGatewaySpeed(String gatewaySpeed) {
        this.gatewaySpeed = gatewaySpeed;
    }

    public String getGatewayTime() {
        return gatewayTime;
    }

    public void setGatewayTime(String gatewayTime) {
        this.gatewayTime = gatewayTime;
    }

    public String getGatewayUpload() {
        return gatewayUpload;
    }

    public void setGatewayUpload(String gatewayUpload) {
        this.gatewayUpload = gatewayUpload;
    }

    public String getGatewayDownload() {
        return gatewayDownload;
    }

    public void setGatewayDownload(String gatewayDownload) {
        this.gatewayDownload = gatewayDownload;
    }

    public static class WifiInfoBean implements Serializable {
        /**
         * Num and Info have no access modifier, so code in this package can read or write them
         * directly and bypass the setters. Both are strings, so Num is never parsed as a number
         * here.
         */
        String Num;
        String Info;

        @Override
        public String toString() {
            return "WifiInfoBean{" +
                    "Num='" + Num + '\'' +
                    ", Info='" + Info + '\'' +
                    '}';
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String num) {
            Num = num;
        }

        public String getInfo() {
            return Info;
        }

        public void setInfo(String info) {
            Info = info;
        }
    }

    /**
     * Describes one connected device. Its name, MAC, IP, connect interface, speedupstate, power
     * level, online time and type are strings, and it also has six double speed values and a
     * selection flag. The first seven fields are package-private, while DevType, the speeds and
     * isSelect are private and reachable only through their accessors.
     */
    public static class DeviceInfoBean implements Serializable {
        String DevName;
        String MAC;
        String IP;
        String ConnectInterface;
        String speedupstate;
        String PowerLevel;
        String OnlineTime;
        private String DevType;
        /**
         * The six speed doubles default to 0.0 and are independent of each other. Setting
         * dvUpSpeed does not update dvUpSpeednew or dvUpAllSpeed, so any derived value has to be
         * computed and stored by the caller through the matching setter.
         */
        private double dvUpSpeed;
        private double dvDownSpeed;
        private double dvUpSpeednew;
        private double dvDownSpeednew;
        private double dvUpAllSpeed;
        private double dvDownAllSpeed;
        /**
         * isSelect defaults to false and is not included in toString. Two devices that differ only
         * in selection therefore print identical strings.
         */
        private boolean isSelect;

        @Override
        public String toString() {
            return "DeviceInfoBean{" +
                    "DevName='" + DevName + '\'' +
                    ", MAC='" + MAC + '\'' +
                    ", IP='" + IP + '\'' +
                    ", ConnectInterface='" + ConnectInterface + '\'' +
                    ", speedupstate='" + speedupstate + '\'' +
                    ", PowerLevel='" + PowerLevel + '\'' +
                    ", OnlineTime='" + OnlineTime + '\'' +
                    ", DevType='" + DevType + '\'' +
                    ", dvUpSpeed=" + dvUpSpeed +
                    ", dvDownSpeed=" + dvDownSpeed +
                    ", dvUpSpeednew=" + dvUpSpeednew +
                    ", dvDownSpeednew=" + dvDownSpeednew +
                    ", dvUpAllSpeed=" + dvUpAllSpeed +
                    ", dvDownAllSpeed=" + dvDownAllSpeed +
                    '}';
        }

        public double getDvUpAllSpeed() {
            return dvUpAllSpeed;
        }

        public void setDvUpAllSpeed(double dvUpAllSpeed) {
            this.dvUpAllSpeed = dvUpAllSpeed;
        }

        public double getDvDownAllSpeed() {
            return dvDownAllSpeed;
        }

        public void setDvDownAllSpeed(double dvDownAllSpeed) {
            this.dvDownAllSpeed = dvDownAllSpeed;
        }

        public double getDvUpSpeed() {
            return dvUpSpeed;
        }

        public void setDvUpSpeed(double dvUpSpeed) {
            this.dvUpSpeed = dvUpSpeed;
        }

        public double getDvDownSpeed() {
            return dvDownSpeed;
        }

        public void setDvDownSpeed(double dvDownSpeed) {
            this.dvDownSpeed = dvDownSpeed;
        }

        public double getDvUpSpeednew() {
            return dvUpSpeednew;
        }

        public void setDvUpSpeednew(double dvUpSpeednew) {
            this.dvUpSpeednew = dvUpSpeednew;
        }

        public double getDvDownSpeednew() {
            return dvDownSpeednew;
        }

        public void setDvDownSpeednew(double dvDownSpeednew) {
            this.dvDownSpeednew = dvDownSpeednew;
        }

        public String getDevType() {
            return DevType;
        }

        public void setDevType(String devType) {
            DevType = devType;
        }

        public String getDevName() {
            return DevName;
        }

        public void setDevName(String devName) {
            DevName = devName;
        }

        public String getMAC() {
            return MAC;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getConnectInterface() {
            return ConnectInterface;
        }

        public void setConnectInterface(String connectInterface) {
            ConnectInterface = connectInterface;
        }

        public String getSpeedupstate() {
            return speedupstate;
        }

        public void setSpeedupstate(String speedupstate) {
            this.speedupstate = speedupstate;
        }

        public String getPowerLevel() {
            return PowerLevel;
        }

        public void setPowerLevel(String powerLevel) {
            PowerLevel = powerLevel;
        }

        public String getOnlineTime() {
            return OnlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            OnlineTime = onlineTime;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * Pairs a mac string with up and down speed doubles that default to 0.0. Nothing in this class
     * ties an entry to a DeviceInfoBean, so matching the two, for example by MAC, is left to the
     * caller.
     */
    public static class GetUpDownSpeedBean implements Serializable {

        private double dvUpSpeed;
        private double dvDownSpeed;
        private String mac;

        @Override
        public String toString() {
            return "GetUpDownSpeedBean{" +
                    "dvUpSpeed=" + dvUpSpeed +
                    ", dvDownSpeed=" + dvDownSpeed +
                    ", mac='" + mac + '\'' +
                    '}';
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public double getDvUpSpeed() {
            return dvUpSpeed;
        }

        public void setDvUpSpeed(double dvUpSpeed) {
            this.dvUpSpeed = dvUpSpeed;
        }

        public double getDvDownSpeed() {
            return dvDownSpeed;
        }

        public void setDvDownSpeed(double dvDownSpeed) {
            this.dvDownSpeed = dvDownSpeed;
        }
    }

    /**
     * Holds a station traffic reply: command type, sequence id, status, an int count and the
     * traffic list stored as a single string. Num is not checked against TrafficList, so a count
     * of 3 paired with an empty string is accepted as given. This class does not split the string
     * into entries.
     */
    public static class GetStaTrafficBean implements Serializable {

        private String CmdType;
        private String SequenceId;
        private String Status;
        /**
         * Num is a primitive int, so an unset count reads as 0 rather than null, unlike the string
         * fields beside it.
         */
        private int Num;
        private String TrafficList;

        @Override
        public String toString() {
            return "GetStaTrafficBean{" +
                    "CmdType='" + CmdType + '\'' +
                    ", SequenceId='" + SequenceId + '\'' +
                    ", Status='" + Status + '\'' +
                    ", Num=" + Num +
                    ", TrafficList='" + TrafficList + '\'' +
                    '}';
        }

        public String getCmdType() {
            return CmdType;
        }

        public void setCmdType(String CmdType) {
            this.CmdType = CmdType;
        }

        public String getSequenceId() {
            return SequenceId;
        }

        public void setSequenceId(String SequenceId) {
            this.SequenceId = SequenceId;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public String getTrafficList() {
            return TrafficList;
        }

        public void setTrafficList(String TrafficList) {
            this.TrafficList = TrafficList;
        }
    }
}

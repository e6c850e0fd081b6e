/*
 * An event carrying a gateway/router kind code, a name and a device number. The values are set in
 * the constructor and read through getters; there are no setters, but the fields are
 * package-visible.
 */
package com.jalvinix.shanxi.components_v2_3.event;

public class FirstGtwRouterMsgEvent {
    String name;
    String devNum;
    int gtwOrRouter;

    //第一次的网关主次路由Event
    public FirstGtwRouterMsgEvent (int gtwOrRouter,String name,String devNum){
        this.gtwOrRouter = gtwOrRouter;
        this.name = name;
        this.devNum =devNum;
    }

    public int getGtwOrRouter() {
        return gtwOrRouter;
    }

    public String getName() {
        return name;
    }

    public String getDevNum() {
        return devNum;
    }
}

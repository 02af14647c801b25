// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
package com.facebook.model;

public interface GraphUser extends GraphObject {
}

// Stand-in for NewbieGuide 2.x Controller (handed to OnLayoutInflatedListener; the app calls none of its members).
package com.app.hubert.guide.core;

public class Controller {
}

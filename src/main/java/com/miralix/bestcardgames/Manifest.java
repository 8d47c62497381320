package com.miralix.bestcardgames;

/** Automatically generated class. Do not modify. */
public final class Manifest {
  public static final class permission {
    /**
     * Built from the app package plus .permission.C2D_MESSAGE; renaming the package changes it.
     */
    public static final String C2D_MESSAGE ="com.miralix.bestcardgames.permission.C2D_MESSAGE";
  }
}

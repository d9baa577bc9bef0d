/*
 * Records a resource origin and an ordered list of typed path entries, each a URL or a local path,
 * and tells whether two registries share any entry.
 */
package com.bytedance.bdp;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.sandbox.api.ResourceOrigin;

public class PathRegistry {
   public ResourceOrigin  origin;
   /**
    * Duplicates are kept and insertion order is preserved; getEntries hands out this same list, so
    * changes made through it are visible here.
    */
   public List<Pair<PathType,String>> entries=new ArrayList<>() ;

   public void setOrigin(ResourceOrigin origin){
      this.origin=origin ;
   }

   public void addLocalPath(String string){
      entries.add(new Pair<>(PathType.LOCAL,string)) ;
   }

   public ResourceOrigin getOrigin(){
      return this.origin ;
   }

   /**
    * The same instance always counts as a match, even when empty. Otherwise every pair is compared
    * by Pair equality, so type and string must both match, and the search stops at the first hit.
    * A URL and a local path with the same text do not match, origin is not compared, and an empty
    * list on either side gives false.
    */
   public boolean hasCommonEntry(PathRegistry rhs){
      if (this==rhs){
         return true ;
      }
      var found=false ;

      outer:
      for (final Pair<PathType, String> pair : entries) {
         for (final Pair<PathType, String> other : rhs.entries) {
            if (pair.equals(other)) {
               found = true;
               break outer;
            }
         }
      }
      return found ;

   }

   public enum PathType {
      URL,
      LOCAL
   }

   public List<Pair<PathType,String>> getEntries(){
       return this.entries;
   }

   public void addUrl(String string){
      entries.add(new Pair<>(PathType.URL,string)) ;
   }

}

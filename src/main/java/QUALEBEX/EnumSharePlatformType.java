/*
 * Models share platforms as four fixed instances, each pairing an int code with its name. Every
 * private constructor call registers its instance in the static __values table during class
 * initialization. Both convert methods then scan that table to map a code or a name back to the
 * shared instance.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumSharePlatformType
   implements Serializable
{
   /**
    * Must stay declared before the constants, because static fields initialize in text order and
    * the constructor writes into this array. Its length must match the number of constants.
    */
   private static EnumSharePlatformType[] __values = new EnumSharePlatformType[4];

   // 微博
   public final static int _ShareTypeWeibo = 0;
   public final static EnumSharePlatformType ShareTypeWeibo = new EnumSharePlatformType(0, _ShareTypeWeibo, "ShareTypeWeibo");
   
   // 其他分享
   public final static int _ShareTypeOthers = _ShareTypeWeibo + 1;
   public final static EnumSharePlatformType ShareTypeOthers = new EnumSharePlatformType(1, _ShareTypeOthers, "ShareTypeOthers");
   
   // 朋友圈
   public final static int _ShareTypeWeChatMoments = _ShareTypeOthers + 1;
   public final static EnumSharePlatformType ShareTypeWeChatMoments = new EnumSharePlatformType(2, _ShareTypeWeChatMoments, "ShareTypeWeChatMoments");
   
   // 空间
   public final static int _ShareTypeQzone = _ShareTypeWeChatMoments + 1;
   public final static EnumSharePlatformType ShareTypeQzone = new EnumSharePlatformType(3, _ShareTypeQzone, "ShareTypeQzone");
   
   public int value()
   {
      return __value;
   }
   
   public static EnumSharePlatformType convert(int val)
   {
      for(int i = 0; i < __values.length; i++)
        {
            if(__values[i].value() == val)
                return __values[i];
        }
      // An unmatched code throws AssertionError only when assertions are enabled; otherwise the
      // method returns null.
      assert(false);
      return null;
   }
   
   public static EnumSharePlatformType convert(String val)
   {
     for (int i = 0; i < __values.length; i++)
     {
       if (__values[i].toString().equals(val))
       {
         return __values[i];
       }
     }
     assert (false);
     return null;
   }
   
   public String toString()
   {
      return __T;
   }

   private EnumSharePlatformType(int index, int val, String s)
   {
      __T = s;
      __value = val;
      __values[index] = this;
   }
   
   private String __T = new String();
   private int __value;
}

/*
 * Response for the category list: the common info block at tag 0 and a list of Category items at
 * tag 1. writeTo omits whichever is null, and readFrom treats both as optional, decoding the list
 * with a one-element sample built once in the static block.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCategoryListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Category> cache_categoryList;

    public GetCategoryListRsp()
    {
        this.commonInfo = null;
        this.categoryList = null;
    }

    public GetCategoryListRsp(CommonInfo commonInfo, ArrayList<Category> categoryList)
    {
        this.commonInfo = null;
        this.categoryList = null;
        this.commonInfo = commonInfo;
        this.categoryList = categoryList;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        if (null != this.categoryList)
        {
            _os.write(this.categoryList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        // Because the flag is false, a message without tag 1 raises no error; the sample's single
        // Category only defines the element type.
        this.categoryList = ((ArrayList)_is.read(cache_categoryList, 1, false));
    }

    static
    {
        cache_categoryList = new ArrayList();
        Category category = new Category();
        cache_categoryList.add(category);
    }

    public CommonInfo commonInfo;
    public ArrayList<Category> categoryList;
}
